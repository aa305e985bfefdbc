// Stand-in for a Slack incoming webhook: prints each posted body, answers 200.
require('http').createServer((req, res) => {
  req.on('data', body => console.log('' + body)).on('end', () => res.end());
}).listen(process.argv[2]);
